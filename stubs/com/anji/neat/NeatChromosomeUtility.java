// Small replacement for ANJI's NeatChromosomeUtility: picks the neurons and connections out of a
// chromosome's alleles.
package com.anji.neat;

import java.util.ArrayList;
import java.util.List;

public class NeatChromosomeUtility {

	public static List<ConnectionAllele> getConnectionList( List<Object> alleles ) {
		List<ConnectionAllele> connections = new ArrayList<>();
		for ( Object allele : alleles )
			if ( allele instanceof ConnectionAllele )
				connections.add( ( ConnectionAllele ) allele );
		return connections;
	}

	// type null: all neurons
	public static List<NeuronAllele> getNeuronList( List<Object> alleles, NeuronType type ) {
		List<NeuronAllele> neurons = new ArrayList<>();
		for ( Object allele : alleles )
			if ( allele instanceof NeuronAllele && ( type == null || ( ( NeuronAllele ) allele ).type == type ) )
				neurons.add( ( NeuronAllele ) allele );
		return neurons;
	}
}
