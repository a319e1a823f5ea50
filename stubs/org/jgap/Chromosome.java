// Small replacement for ANJI's Chromosome: a genotype: its id, its alleles (neurons and
// connections) and its fitness.
package org.jgap;

import java.io.Serializable;
import java.util.List;

public class Chromosome implements Serializable {
	private static long nextId = 1;
	private final Long id;
	private final List<Object> alleles;
	private int fitnessValue;

	public Chromosome( List<Object> alleles ) {
		this( nextId++, alleles );
	}

	public Chromosome( Long id, List<Object> alleles ) {
		this.id = id;
		this.alleles = alleles;
	}

	public Long getId() {
		return id;
	}

	public List<Object> getAlleles() {
		return alleles;
	}

	public int getFitnessValue() {
		return fitnessValue;
	}

	public void setFitnessValue( int fitnessValue ) {
		this.fitnessValue = fitnessValue;
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
