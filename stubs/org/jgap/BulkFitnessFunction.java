// Small replacement for ANJI's BulkFitnessFunction: sets the fitness of every chromosome of a
// population at once.
package org.jgap;

import java.util.List;

public interface BulkFitnessFunction {
	void evaluate( List<Chromosome> genotypes );

	int getMaxFitnessValue();
}
