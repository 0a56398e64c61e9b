/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, keyed by a
 * PBKDF2-HMAC-SHA1 derivation of a fixed password and a salt. encrypt hands back the ciphertext
 * together with the IV and the salt it used. decrypt needs that same IV and salt to rebuild the
 * key. Exceptions outside the caught list still propagate to the caller.
 */
package com.draratro.csx.sagent.astro.client.enummap;

import android.util.Pair;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC encryption with a PBKDF2-derived key; failures return null. */
public final class AesCrypto {

    /**
     * Rebuilds the key from the given salt. A null or empty salt gets a fresh random one, which
     * cannot reproduce the encryption key, so the result is then null or wrong bytes.
     */
    public static byte[] decrypt(final byte[] encrypted, final byte[] iv, final byte[] salt) {
        byte[] decrypted = null;
        try {
            Pair<byte[], byte[]> derivedKey = AesCrypto.deriveKey("Teapot", salt);
            SecretKeySpec k = new SecretKeySpec(derivedKey.first, "AES");
            IvParameterSpec iv2 = new IvParameterSpec(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, k, iv2);
            decrypted = c.doFinal(encrypted);
        } catch (NullPointerException x) {
        } catch (NoSuchAlgorithmException x) {
        } catch (NoSuchPaddingException x) {
        } catch (InvalidKeyException x) {
        } catch (IllegalBlockSizeException x) {
        } catch (BadPaddingException x) {
        } catch (InvalidAlgorithmParameterException x) {
        } catch (InvalidKeySpecException x) {
        } catch (IllegalStateException x) {
        } catch (IllegalArgumentException x) {
        }
        return decrypted;
    }

    /**
     * Derives a 128-bit (16-byte) AES key with 1024 PBKDF2 iterations. It returns the key paired
     * with the salt actually used, so encrypt can pass a generated salt back to its caller.
     */
    private static Pair<byte[], byte[]> deriveKey(final String password, final byte[] oldSalt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        byte[] salt = oldSalt;

        // A null or zero-length salt is replaced by 32 random bytes.
        if ((null == salt) || (salt.length <= 0)) {
            SecureRandom r = new SecureRandom();
            salt = new byte[32];
            r.nextBytes(salt);
        }

        SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        int iterations = 1024;
        int outputKeyLength = 128;
        SecretKey secretKey = skf.generateSecret(new PBEKeySpec(password.toCharArray(), salt, iterations, outputKeyLength));
        byte[] generatedKey = secretKey.getEncoded();

        return new Pair<byte[], byte[]>(generatedKey, salt);
    }

    public static Pair<byte[], Pair<byte[], byte[]>> encrypt(final byte[] message, final byte[] salt) {
        Pair<byte[], Pair<byte[], byte[]>> retval = null;
        try {
            Pair<byte[], byte[]> derivedKey = AesCrypto.deriveKey("Teapot", salt);
            SecretKeySpec k = new SecretKeySpec(derivedKey.first, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Initialising without an IV makes the cipher generate a random one, which getIV then
            // returns as 16 bytes.
            c.init(Cipher.ENCRYPT_MODE, k);
            byte[] iv = c.getIV();
            // With PKCS5 padding the output is rounded up to the next 16-byte block, so 20 bytes
            // become 32 and an exact 16 bytes also become 32.
            byte[] q = c.doFinal(message);

            Pair<byte[], byte[]> tmpPair = new Pair<byte[], byte[]>(iv, derivedKey.second);
            // Result layout: first is the ciphertext, second.first is the IV, and second.second is
            // the salt; callers must keep all three to decrypt.
            retval = new Pair<byte[], Pair<byte[], byte[]>>(q, tmpPair);
        } catch (NullPointerException x) {
        } catch (NoSuchAlgorithmException x) {
        } catch (NoSuchPaddingException x) {
        } catch (InvalidKeyException x) {
        } catch (IllegalBlockSizeException x) {
        } catch (BadPaddingException x) {
        } catch (InvalidKeySpecException x) {
        } catch (IllegalStateException x) {
        } catch (IllegalArgumentException x) {
        }
        return retval;
    }

}
