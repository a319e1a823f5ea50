// Small replacement for ANJI's Configurable: an object that is set up from properties after it is
// made.
package com.anji.util;

public interface Configurable {
	void init( Properties props ) throws Exception;
}
