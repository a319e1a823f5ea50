// Small replacement for ANJI's file store of chromosomes: keeps each chromosome as a file in the
// folder named by persistence.dir.
package com.anji.persistence;

import com.anji.util.Configurable;
import com.anji.util.Properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.jgap.Chromosome;
import org.jgap.Configuration;

public class FilePersistence implements Persistence, Configurable {
	private File dir;

	@Override
	public void init( Properties props ) {
		dir = new File( props.getProperty( "persistence.dir" ) );
	}

	private File file( Object id ) {
		return new File( dir, "chromosome" + id + ".ser" );
	}

	@Override
	public void store( Chromosome c ) throws Exception {
		dir.mkdirs();
		// This stub uses Java serialization, unlike ANJI's FilePersistence, which stores
		// chromosomes as XML.
		try ( ObjectOutputStream out = new ObjectOutputStream( new FileOutputStream( file( c.getId() ) ) ) ) {
			out.writeObject( c );
		}
	}

	@Override
	public Chromosome loadChromosome( String id, Configuration config ) throws Exception {
		if ( !file( id ).isFile() )
			return null;
		try ( ObjectInputStream in = new ObjectInputStream( new FileInputStream( file( id ) ) ) ) {
			return ( Chromosome ) in.readObject();
		}
	}
}
