// Small replacement for ANJI's Configuration: the settings that a chromosome is loaded with.
package org.jgap;

public class Configuration {
}
