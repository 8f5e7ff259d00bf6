/*
 * Combines DatabaseAction and Invokable and adds no members of its own.
 */
package unnamed;

public interface DeviceQueryHandler extends DatabaseAction, Invokable {}
