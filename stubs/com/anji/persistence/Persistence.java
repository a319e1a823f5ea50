// Small replacement for ANJI's Persistence: a store of chromosomes.
package com.anji.persistence;

import org.jgap.Chromosome;
import org.jgap.Configuration;

public interface Persistence {
	void store( Chromosome c ) throws Exception;

	// null when no chromosome has this id
	Chromosome loadChromosome( String id, Configuration config ) throws Exception;
}
