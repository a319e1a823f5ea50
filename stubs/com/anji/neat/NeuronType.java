// Small replacement for ANJI's NeuronType: the place of a neuron in a network.
package com.anji.neat;

public enum NeuronType {
	INPUT, HIDDEN, OUTPUT
}
