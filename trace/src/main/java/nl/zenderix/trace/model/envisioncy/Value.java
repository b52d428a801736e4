package nl.zenderix.trace.model.envisioncy;

/**
 * Common type of the values stored for a trace
 * 
 */
public interface Value extends Comparable<Value> {

}
