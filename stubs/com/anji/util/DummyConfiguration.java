// Small replacement for ANJI's DummyConfiguration: a configuration for loading a chromosome outside
// an evolution run.
package com.anji.util;

import org.jgap.Configuration;

public class DummyConfiguration extends Configuration {
}
