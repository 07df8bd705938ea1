/*
 * Wraps another SharedPreferences and stores every boolean, float, int, long and String as
 * encrypted Base64 text under the same plain key. Getters read that string, decrypt it and parse
 * it back to the requested type. EncryptedEditor does the reverse: it turns each value into text,
 * encrypts it and puts it as a string. The key comes from a fixed password through
 * PBEWithMD5AndDES, with the device's ANDROID_ID as salt and 20 iterations, so stored data is tied
 * to that ID. String sets pass through unencrypted, and getAll is not supported.
 */
package com.cylatix.numbermaster.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncryptedPreferences implements SharedPreferences {
    /**
     * Together with the salt and the iteration count this fixes the cipher key; changing it leaves
     * every stored value unreadable by decrypt.
     */
    private static final char[] passwordChars = "PASSWORD_PLACEHOLDER".toCharArray();
    private SharedPreferences delegate;
    private Context context;

    EncryptedPreferences(Context context, SharedPreferences sharedPreferences) {
        delegate = sharedPreferences;
        this.context = context;
    }

    private String decrypt(String value) {
        byte[] bytes;
        try {
            // In this class decrypt is only reached with non-null strings, because each getter
            // checks for null first.
            bytes = value != null ? Base64.decode(value, Base64.DEFAULT) : new byte[0];

            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key = factory.generateSecret(new PBEKeySpec(passwordChars));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            // the device's Android ID is used as salt
            pbeCipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("utf-8"), 20));
            return new String(pbeCipher.doFinal(bytes), "utf-8");
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a padding error from a value written under
            // another key or salt, surfaces as an unchecked RuntimeException instead of the
            // default value.
            throw new RuntimeException(e);
        }
    }

    private String encrypt(String value) {
        byte[] bytes;
        try {
            // A null value is encrypted as an empty byte array, so putString(key, null) later
            // reads back as an empty string rather than the default.
            bytes = value != null ? value.getBytes("utf-8") : new byte[0];

            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key = factory.generateSecret(new PBEKeySpec(passwordChars));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            pbeCipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("utf-8"), 20));
            // NO_WRAP keeps the stored text on one line, and decrypt's Base64.DEFAULT decoding
            // accepts it.
            return new String(Base64.encode(pbeCipher.doFinal(bytes), Base64.NO_WRAP), "utf-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean contains(String key) {
        return delegate.contains(key);
    }

    @Override
    public EncryptedEditor edit() {
        return new EncryptedEditor();
    }

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = delegate.getString(key, null);
        // Boolean.parseBoolean never throws: any decrypted text other than "true" (ignoring case)
        // reads as false, including a value written by putInt.
        return (value != null) ? Boolean.parseBoolean(decrypt(value)) : defaultValue;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        String value = delegate.getString(key, null);
        return (value != null) ? Float.parseFloat(decrypt(value)) : defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String value = delegate.getString(key, null);
        // Integer.parseInt throws NumberFormatException if the key was written by another put
        // method, for example putBoolean's "true".
        return (value != null) ? Integer.parseInt(decrypt(value)) : defaultValue;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String value = delegate.getString(key, null);
        return (value != null) ? Long.parseLong(decrypt(value)) : defaultValue;
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = delegate.getString(key, null);
        return (value != null) ? decrypt(value) : defaultValue;
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        // String sets are read and written in plain form, unlike every other type.
        return delegate.getStringSet(key, defaultValues);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public class EncryptedEditor implements Editor {

        Editor delegate;

        EncryptedEditor() {
            // Each EncryptedEditor wraps a fresh editor of the underlying preferences; edits reach
            // storage only through apply or commit.
            delegate = EncryptedPreferences.this.delegate.edit();
        }

        @Override
        public void apply() {
            delegate.apply();
        }

        @Override
        public EncryptedEditor clear() {
            // The Chained variants do the work and return EncryptedEditor, so calls can be chained
            // without casting back from Editor.
            return clearChained();
        }

        public EncryptedEditor clearChained() {
            delegate.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return delegate.commit();
        }

        @Override
        public EncryptedEditor putBoolean(String key, boolean value) {
            return putBooleanChained(key, value);
        }

        public EncryptedEditor putBooleanChained(String key, boolean value) {
            // Booleans, numbers and strings are all stored as encrypted strings of their toString
            // form, so the underlying store sees only strings for these keys.
            delegate.putString(key, EncryptedPreferences.this.encrypt(Boolean.toString(value)));
            return this;
        }

        @Override
        public EncryptedEditor putFloat(String key, float value) {
            return putFloatChained(key, value);
        }

        public EncryptedEditor putFloatChained(String key, float value) {
            delegate.putString(key, EncryptedPreferences.this.encrypt(Float.toString(value)));
            return this;
        }

        @Override
        public EncryptedEditor putInt(String key, int value) {
            return putIntChained(key, value);
        }

        public EncryptedEditor putIntChained(String key, int value) {
            delegate.putString(key, EncryptedPreferences.this.encrypt(Integer.toString(value)));
            return this;
        }

        @Override
        public EncryptedEditor putLong(String key, long value) {
            return putLongChained(key, value);
        }

        public EncryptedEditor putLongChained(String key, long value) {
            delegate.putString(key, EncryptedPreferences.this.encrypt(Long.toString(value)));
            return this;
        }

        @Override
        public EncryptedEditor putString(String key, String value) {
            return putStringChained(key, value);
        }

        public EncryptedEditor putStringChained(String key, String value) {
            delegate.putString(key, EncryptedPreferences.this.encrypt(value));
            return this;
        }

        @Override
        public EncryptedEditor putStringSet(String key, Set values) {
            return putStringSetChained(key, values);
        }

        public EncryptedEditor putStringSetChained(String key, Set<String> values) {
            // Stored unencrypted, matching getStringSet.
            delegate.putStringSet(key, values);
            return this;
        }

        @Override
        public EncryptedEditor remove(String key) {
            return removeChained(key);
        }

        public EncryptedEditor removeChained(String key) {
            // Keys are never encrypted, so remove and contains work on the plain key.
            delegate.remove(key);
            return this;
        }

    }
}
