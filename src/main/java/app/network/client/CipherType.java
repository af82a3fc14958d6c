/*
 * Chooses the cipher mode for the senders; only TYPE_JAVA has cipher code.
 */
package app.network.client;

public enum CipherType {
    TYPE_JAVA, TYPE_PHP
}
