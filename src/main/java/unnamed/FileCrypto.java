/*
 * Encrypts a file with AES in counter mode while copying it, writing a random 16-byte IV in front
 * of the ciphertext. Reading reverses this: take the IV from the head of the file, then decrypt
 * the rest as a stream. The key is created once, stored Base64-encoded in private preferences and
 * read again on every cipher. plainCopy keeps a decrypted copy in the cache, named after the vault
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lanlevio.video.download.fast.downloader.DownloadApp;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The vault's files are kept encrypted: AES in counter mode, under a random key of the app's own
 * (not the PIN, which can be reset), each file starting with its random 16-byte IV.
 */
public final class FileCrypto {
    private static final String KEY = "vault_key";
    private static final int IV_LENGTH = 16;

    private FileCrypto() {
    }

    /**
     * The first call makes a random 16-byte key, so AES with a 128-bit key; later calls decode the
     * stored one. Files stay readable only while that stored value is unchanged.
     */
    private static SecretKeySpec key() {
        SharedPreferences preferences = DownloadApp.getAppContext().getSharedPreferences("vault", Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY, null);
        if (stored == null) {
            byte[] fresh = new byte[16];
            new SecureRandom().nextBytes(fresh);
            stored = Base64.encodeToString(fresh, Base64.NO_WRAP);
            // commit writes synchronously, so the key is on disk before the first file is
            // encrypted with it.
            preferences.edit().putString(KEY, stored).commit();
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    /**
     * Security errors are wrapped as IOException, so callers handle a single failure type.
     */
    private static Cipher cipher(int mode, byte[] iv) throws IOException {
        try {
            // With counter mode and no padding, the ciphertext is as long as the plain file: a
            // 1000-byte source gives a 1016-byte vault file, counting the IV.
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, key(), new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void encrypt(File source, File destination) throws IOException {
        // A fresh IV for each file means two encryptions of the same bytes never match.
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        try (InputStream in = new CipherInputStream(new FileInputStream(source), cipher(Cipher.ENCRYPT_MODE, iv));
             OutputStream out = new FileOutputStream(destination)) {
            // The IV must come first, because open reads exactly the first 16 bytes back as the
            // IV; the input stream encrypts while IOUtils copies.
            out.write(iv);
            IOUtils.copy(in, out);
        }
    }

    /** Writes the original bytes of a vault file to destination, making its folder if need be. */
    public static void decrypt(File source, File destination) throws IOException {
        FileUtils.copyInputStreamToFile(open(source), destination);
    }

    /** The original bytes of a vault file. */
    public static InputStream open(File source) throws IOException {
        InputStream in = new FileInputStream(source);
        byte[] iv = new byte[IV_LENGTH];
        int read = 0;
        // A single read may return fewer bytes than asked for, so the loop keeps reading until all
        // 16 IV bytes are in.
        while (read < IV_LENGTH) {
            int n = in.read(iv, read, IV_LENGTH - read);
            // A file shorter than 16 bytes has no full IV: the stream is closed and the file is
            // rejected.
            if (n < 0) {
                in.close();
                throw new IOException("Not a vault file: " + source);
            }
            read += n;
        }
        // The stream returned is positioned just after the IV, and the caller must close it.
        return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv));
    }

    /** A readable copy of a vault file, kept in the app's cache while the file is in the vault. */
    public static File plainCopy(File source) throws IOException {
        File copy = plainFile(source);
        // A file already at that place is returned as it is, without being compared to the vault
        // file.
        if (!copy.exists()) {
            decrypt(source, copy);
        }
        return copy;
    }

    /** Where the readable copy of a vault file is kept, whether or not it is made yet. */
    public static File plainFile(File source) {
        // Every copy lives in one cache folder named "vault", so two vault files with the same
        // name share one copy.
        return new File(new File(DownloadApp.getAppContext().getCacheDir(), "vault"), source.getName());
    }
}
