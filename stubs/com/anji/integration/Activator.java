// Small replacement for ANJI's Activator: a neural network that answers inputs with outputs.
package com.anji.integration;

public interface Activator {
	double[] next( double[] stimuli );

	int getOutputDimension();
}
