/*
 * Abstract subclass of AppUtils that declares nothing of its own.
 */
package unnamed;

public abstract class BaseDbHelper extends AppUtils {}
