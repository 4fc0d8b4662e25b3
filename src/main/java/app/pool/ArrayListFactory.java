/*
 * Supplies a new, empty raw-typed ArrayList each time a pool needs another instance.
 */
package app.pool;

import java.util.ArrayList;

// ArrayListFactory
public class ArrayListFactory implements FactoryPools.Factory {
	@Override
	public Object create() {
		return new ArrayList();
	}
}
