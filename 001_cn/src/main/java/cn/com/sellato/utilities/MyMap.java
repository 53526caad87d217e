/*
 * A HashMap whose put stores only non-blank String values and ignores the rest.
 */
package cn.com.sellato.utilities;

import java.util.HashMap;

@SuppressWarnings("hiding")
class MyMap<K, V> extends HashMap<K, V> {

	@Override
	public V put(K key, V value) {
		// A non-String value fails this cast with ClassCastException.
		if(value != null && !((String)value).trim().equals("")){
			return super.put(key, value);
		}
		// A rejected value leaves any existing mapping for the key unchanged.
		return null;
	}

}
