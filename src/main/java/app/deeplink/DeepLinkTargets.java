/*
 * Holds the fixed lists of package names, callback prefixes and target values that
 * PendingTransaction checks an incoming deep link against.
 */
package app.deeplink;

import strings.StringTable;

abstract class DeepLinkTargets {
    static final String[] packageNames = {StringTable.get(2870), "com.example.samplebanking"};
    /**
     * Entries without a scheme separator are matched against a callback's scheme only; the https
     * entries need scheme and host to match.
     */
    static final String[] urlPrefixes = {"examplebank", "samplebank", "https://banking.bank.example", "https://kons-banking.bank.example", "https://int-banking.bank.example"};
    static final String[] allTargets = {"examplebank", "samplebank", "com.example.banking", "com.example.samplebanking", "https://banking.bank.example", "https://kons-banking.bank.example", "https://int-banking.bank.example"};
}
