/*
 * Routes KeyStore lookups and AES key generation through one in-memory map of secret keys, keyed
 * by alias. The generator learns the alias from the spec given to init, makes a real AES key with
 * the JDK's own provider, and records it there. The keystore reads, lists and deletes entries in
 * that same map. So init with a spec must come before generateKey, or the new key is never found
 * by alias. No certificates are kept.
 */
package com.zoho.writer.host

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's Android keystore, which Robolectric (the app's host here) does not
 * have: a provider named "AndroidKeyStore" whose keystore keeps secret keys in memory and whose
 * AES key generator makes them under the alias a KeyGenParameterSpec names. What the app keeps
 * encrypted (its preferences, its documents) works as on a device for the life of the process.
 */
object AndroidKeyStoreStandIn {
    private const val NAME = "AndroidKeyStore"
    /**
     * Shared by every keystore and generator instance in the JVM, so a key outlives the KeyStore
     * object that stored it; insertion order fixes the order engineAliases lists aliases.
     */
    internal val keys = Collections.synchronizedMap(LinkedHashMap<String, SecretKey>())

    fun install() {
        // Looking the provider up by name first means that calling install before each test
        // registers it only once.
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(StandInProvider())
        }
    }

    class StandInProvider : Provider(NAME, 1.0, "in-memory stand-in for the Android keystore") {
        init {
            put("KeyStore.$NAME", StandInKeyStore::class.java.name)
            put("KeyGenerator.AES", StandInAesKeyGenerator::class.java.name)
        }
    }

    class StandInAesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * Kept at 256 when no init sets a size.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}

        /** params is a KeyGenParameterSpec, read by reflection: the provider may be installed from outside Robolectric's class loader. */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val spec = params!!
            alias = spec.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String
            val keySize = spec.javaClass.getMethod("getKeySize").invoke(spec) as Int
            // A spec whose key size is 0 or less leaves the earlier size: for example, a size of
            // -1 keeps 256.
            if (keySize > 0) size = keySize
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }

        override fun engineGenerateKey(): SecretKey {
            // Naming SunJCE stops this lookup from coming back to this provider's own AES
            // generator.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(size)
            val key = generator.generateKey()
            // A key made without a spec has no alias, so it is returned but never stored.
            alias?.let { keys[it] = key }
            return key
        }
    }

    class StandInKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * Any stored alias reports the same fixed epoch date.
         */
        override fun engineGetCreationDate(alias: String?): Date? = if (keys.containsKey(alias)) Date(0) else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A key that is not a SecretKey fails this cast with ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The keys are copied to a list, so later map changes do not disturb an enumeration
         * already in use.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * Loading does nothing, so the usual load(null) call before use succeeds, and nothing is
         * persisted beyond the map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }
}
