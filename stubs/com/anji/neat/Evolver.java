// Small replacement for ANJI's Evolver: keeps the fittest part of a population, refills the rest
// with mutated copies and stores the champion.
package com.anji.neat;

import com.anji.persistence.Persistence;
import com.anji.util.Properties;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;
import org.jgap.BulkFitnessFunction;
import org.jgap.Chromosome;

/**
 * Breeds only by keeping the fittest quarter and mutating copies of it, unlike ANJI's Evolver,
 * which runs NEAT with speciation and crossover.
 */
public class Evolver {
	private static final Logger logger = Logger.getLogger( Evolver.class );
	private static final double SURVIVAL_RATE = 0.25;
	private static final double WEIGHT_STEP = 0.3;
	private static final double ADD_CONNECTION_RATE = 0.1;
	private static final double ADD_NEURON_RATE = 0.05;

	private final Random random = new Random();
	private final List<Chromosome> population = new ArrayList<>();
	private BulkFitnessFunction fitnessFunction;
	private Persistence persistence;
	private int generations;
	private Chromosome champ;
	private int generationOfFirstSolution = -1;

	/**
	 * Makes popul.size random chromosomes, every input joined to every output, and takes the
	 * fitness function and persistence that the properties name.
	 */
	public void init( Properties props ) throws Exception {
		fitnessFunction = ( BulkFitnessFunction ) props.newObjectProperty( "fitness.function" );
		persistence = ( Persistence ) props.newObjectProperty( "persistence" );
		generations = props.getIntProperty( "num.generations" );
		int inputs = props.getIntProperty( "input.size" );
		int outputs = props.getIntProperty( "output.size" );
		for ( int n = props.getIntProperty( "popul.size" ); n > 0; n-- ) {
			List<Object> alleles = new ArrayList<>();
			for ( int i = 0; i < inputs + outputs; i++ )
				alleles.add( new NeuronAllele( i, i < inputs ? NeuronType.INPUT : NeuronType.OUTPUT ) );
			for ( int i = 0; i < inputs; i++ )
				for ( int o = inputs; o < inputs + outputs; o++ )
					alleles.add( new ConnectionAllele( i, o, random.nextGaussian() ) );
			population.add( new Chromosome( alleles ) );
		}
	}

	/**
	 * Runs the configured generations, then stores the champion.
	 */
	public void run() throws Exception {
		for ( int generation = 0; generation < generations; generation++ ) {
			fitnessFunction.evaluate( population );
			population.sort( Comparator.comparingInt( Chromosome::getFitnessValue ).reversed() );
			Chromosome best = population.get( 0 );
			logger.info( "generation " + generation + ": best fitness " + best.getFitnessValue() );
			if ( champ == null || best.getFitnessValue() > champ.getFitnessValue() ) {
				champ = new Chromosome( best.getId(), best.getAlleles() );
				champ.setFitnessValue( best.getFitnessValue() );
			}
			if ( generationOfFirstSolution < 0 && best.getFitnessValue() >= fitnessFunction.getMaxFitnessValue() )
				generationOfFirstSolution = generation;
			int survivors = Math.max( 1, ( int ) ( population.size() * SURVIVAL_RATE ) );
			for ( int i = survivors; i < population.size(); i++ )
				population.set( i, mutate( population.get( random.nextInt( survivors ) ) ) );
		}
		persistence.store( champ );
		logger.info( "stored champion: chromosome " + champ.getId() );
	}

	/**
	 * @return a copy with perturbed weights, now and then a new neuron or connection
	 */
	private Chromosome mutate( Chromosome parent ) {
		List<NeuronAllele> neurons = NeatChromosomeUtility.getNeuronList( parent.getAlleles(), null );
		List<ConnectionAllele> connections = new ArrayList<>();
		for ( ConnectionAllele c : NeatChromosomeUtility.getConnectionList( parent.getAlleles() ) )
			connections.add( new ConnectionAllele( c.sourceId, c.targetId, c.weight + random.nextGaussian() * WEIGHT_STEP ) );
		if ( random.nextDouble() < ADD_NEURON_RATE ) {
			// neuron ids run from 0 without gaps, so the next one is the count
			long id = neurons.size();
			ConnectionAllele split = connections.remove( random.nextInt( connections.size() ) );
			neurons.add( new NeuronAllele( id, NeuronType.HIDDEN ) );
			connections.add( new ConnectionAllele( split.sourceId, id, 1 ) );
			connections.add( new ConnectionAllele( id, split.targetId, split.weight ) );
		}
		NeuronAllele source = neurons.get( random.nextInt( neurons.size() ) );
		NeuronAllele target = neurons.get( random.nextInt( neurons.size() ) );
		if ( random.nextDouble() < ADD_CONNECTION_RATE && target.type != NeuronType.INPUT
			&& connections.stream().noneMatch( c -> c.sourceId == source.id && c.targetId == target.id ) )
			connections.add( new ConnectionAllele( source.id, target.id, random.nextGaussian() ) );
		List<Object> alleles = new ArrayList<>( neurons );
		alleles.addAll( connections );
		return new Chromosome( alleles );
	}

	public Chromosome getChamp() {
		return champ;
	}

	public int getGenerationOfFirstSolution() {
		return generationOfFirstSolution;
	}
}
