// Small replacement for ANJI's ActivatorTranscriber: builds the network that a chromosome
// describes.
package com.anji.integration;

import com.anji.neat.ConnectionAllele;
import com.anji.neat.NeatChromosomeUtility;
import com.anji.neat.NeuronAllele;
import com.anji.neat.NeuronType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jgap.Chromosome;

public class ActivatorTranscriber {

	/**
	 * @return the chromosome's network: inputs first, then a sigmoid at each other neuron
	 */
	public Activator newActivator( Chromosome c ) {
		List<NeuronAllele> neurons = NeatChromosomeUtility.getNeuronList( c.getAlleles(), NeuronType.INPUT );
		int inputs = neurons.size();
		neurons.addAll( NeatChromosomeUtility.getNeuronList( c.getAlleles(), NeuronType.OUTPUT ) );
		int outputs = neurons.size() - inputs;
		neurons.addAll( NeatChromosomeUtility.getNeuronList( c.getAlleles(), NeuronType.HIDDEN ) );
		Map<Long, Integer> index = new HashMap<>();
		for ( NeuronAllele neuron : neurons )
			index.put( neuron.id, index.size() );
		List<ConnectionAllele> connections = NeatChromosomeUtility.getConnectionList( c.getAlleles() );
		int[] sources = connections.stream().mapToInt( k -> index.get( k.sourceId ) ).toArray();
		int[] targets = connections.stream().mapToInt( k -> index.get( k.targetId ) ).toArray();
		// one pass per layer that a path can cross; a loop adds none, so it cannot hang
		int passes = neurons.size() - inputs - outputs + 1;
		return new Activator() {
			public double[] next( double[] stimuli ) {
				double[] values = new double[ neurons.size() ];
				System.arraycopy( stimuli, 0, values, 0, inputs );
				for ( int pass = 0; pass < passes; pass++ ) {
					double[] sums = new double[ values.length ];
					for ( int k = 0; k < sources.length; k++ )
						sums[ targets[ k ] ] += connections.get( k ).weight * values[ sources[ k ] ];
					for ( int i = inputs; i < values.length; i++ )
						values[ i ] = 1 / ( 1 + Math.exp( -sums[ i ] ) );
				}
				return Arrays.copyOfRange( values, inputs, inputs + outputs );
			}

			public int getOutputDimension() {
				return outputs;
			}
		};
	}
}
