/*
 * STAND-IN for the absent vendor framework type of this name (an online multi-device
 * activation's link to the server); callers only keep a reference to it.
 */
package sdk.obneza.vasco.com.dpappsframework.core.activation.communications.mda;

public interface MDACommunicationModule {
}
