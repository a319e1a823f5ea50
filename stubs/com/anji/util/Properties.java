// Small replacement for ANJI's Properties: settings read from a classpath resource, with typed
// getters and the objects they name.
package com.anji.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Properties extends java.util.Properties {
	private final Map<Class<?>, Object> singletons = new HashMap<>();

	/**
	 * Adds the settings of a classpath resource.
	 */
	public void loadFromResource( String name ) throws IOException {
		try ( InputStream in = Properties.class.getClassLoader().getResourceAsStream( name ) ) {
			if ( in == null )
				throw new IOException( "no resource " + name );
			load( in );
		}
	}

	private String getRequired( String key ) {
		String value = getProperty( key );
		if ( value == null )
			throw new IllegalArgumentException( "no property " + key );
		return value.trim();
	}

	public int getIntProperty( String key ) {
		return Integer.parseInt( getRequired( key ) );
	}

	public int getIntProperty( String key, int defaultValue ) {
		return containsKey( key ) ? getIntProperty( key ) : defaultValue;
	}

	public long getLongProperty( String key ) {
		return Long.parseLong( getRequired( key ) );
	}

	public long getLongProperty( String key, long defaultValue ) {
		return containsKey( key ) ? getLongProperty( key ) : defaultValue;
	}

	public boolean getBooleanProperty( String key, boolean defaultValue ) {
		return containsKey( key ) ? Boolean.parseBoolean( getRequired( key ) ) : defaultValue;
	}

	public double getDoubleProperty( String key, double defaultValue ) {
		return containsKey( key ) ? Double.parseDouble( getRequired( key ) ) : defaultValue;
	}

	/**
	 * @return a new object of the class named by the key
	 */
	public Object newObjectProperty( String key ) throws Exception {
		return newObject( Class.forName( getRequired( key ) ) );
	}

	/**
	 * @return the one object of this class that these properties share
	 */
	public Object singletonObjectProperty( Class<?> type ) throws Exception {
		if ( !singletons.containsKey( type ) )
			singletons.put( type, newObject( type ) );
		return singletons.get( type );
	}

	private Object newObject( Class<?> type ) throws Exception {
		Object object = type.getDeclaredConstructor().newInstance();
		if ( object instanceof Configurable )
			( ( Configurable ) object ).init( this );
		return object;
	}
}
