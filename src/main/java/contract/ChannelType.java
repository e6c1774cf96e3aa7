/*
 * Two channel kinds, APP and WEB, with no data attached.
 */
package contract;

public enum ChannelType {
    APP,
    WEB;
}
