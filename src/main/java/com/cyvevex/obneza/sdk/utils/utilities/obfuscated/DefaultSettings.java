/*
 * Declares a final class that adds nothing to what AbstractCompletable provides.
 */
package com.cyvevex.obneza.sdk.utils.utilities.obfuscated;

import crypto.ec.AbstractCompletable;

public final class DefaultSettings extends AbstractCompletable
{
}
