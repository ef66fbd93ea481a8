/*
 * Stands in for the phone's AndroidKeyStore in host-run tests. The provider maps the KeyStore type
 * and the AES KeyGenerator to two nested engines that share the static KEYS map: AesGenerator
 * records the alias from the KeyGenParameterSpec passed to init, then makes a host AES key and
 * stores it under that alias, and Store reads, checks, lists and deletes entries in the same map.
 * Keys can enter only through the generator, and the map lives for the whole JVM until a test
 * clears it.
 */
package com.torderel.platform.base;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * A phone's "AndroidKeyStore" as the host has none: secret keys made by alias with a
 * KeyGenParameterSpec and found again by it, kept in memory (one phone for the whole run).
 */
public class TestAndroidKeyStore extends Provider {
    /** The keys that this phone's keystore holds; a test clears it to act as another phone. */
    public static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    /**
     * Provider entries name classes by string, and the provider creates them by reflection, so
     * both engines are public static classes with no-argument constructors.
     */
    public TestAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory keystore for tests");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /**
     * init must come before generateKey, because the alias is taken from the spec and is stored
     * only by init.
     */
    public static class AesGenerator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias is used from the spec; any other kind of parameters fails on this
            // cast.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Only the spec form of init is supported, since a key without an alias could not be
            // found again.
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // TestIApplication adds this provider with addProvider, which puts it last, so
                // "AES" here resolves to a host provider listed earlier and not back to this
                // generator.
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                SecretKey key = generator.generateKey();
                // A second key made for the same alias replaces the first one.
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Store extends KeyStoreSpi {
        /**
         * The password is ignored; PasswordCipher passes null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Nothing to read: the keys already live in KEYS, so load(null) just succeeds.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
        /**
         * Only secret key entries exist, so there are no certificates.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }

        /**
         * Writing to the store is unsupported: keys are added only by AesGenerator.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }
}
