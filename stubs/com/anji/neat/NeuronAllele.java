// Small replacement for ANJI's neuron allele: a neuron gene: its id and type.
package com.anji.neat;

import java.io.Serializable;

public class NeuronAllele implements Serializable {
	public final long id;
	public final NeuronType type;

	public NeuronAllele( long id, NeuronType type ) {
		this.id = id;
		this.type = type;
	}
}
