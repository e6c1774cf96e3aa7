/*
 * Abstract base that extends u_2 and implements j8 without adding members.
 */
package app.base;

import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.j8;
import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.u_2;

public abstract class BaseSafeComponent extends u_2 implements j8 {}
