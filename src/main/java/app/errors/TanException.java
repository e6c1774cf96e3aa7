/*
 * Subclass of PhotoTanException that adds no members of its own.
 */
package app.errors;

public class TanException extends PhotoTanException {}
