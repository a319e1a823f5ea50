// Small replacement for ANJI's connection allele: a connection gene: source neuron, target neuron
// and weight.
package com.anji.neat;

import java.io.Serializable;

public class ConnectionAllele implements Serializable {
	public final long sourceId;
	public final long targetId;
	public final double weight;

	public ConnectionAllele( long sourceId, long targetId, double weight ) {
		this.sourceId = sourceId;
		this.targetId = targetId;
		this.weight = weight;
	}
}
