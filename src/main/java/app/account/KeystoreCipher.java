/*
 * Persists one byte blob per instance, either in SpaceRegistry or in an AES-GCM encrypted file in
 * the app's no-backup directory, with usesSecureStore choosing on every call. The file layout that
 * read expects is a 12-byte IV followed by the ciphertext and its GCM tag. The key is kept under
 * keyAlias in the Android Keystore and is created on first use. read, write and delete are
 * synchronized on the instance, and write goes to a .tmp sibling that is then renamed over the
 * target file.
 */
package app.account;

import app.canary.SpaceRegistry;

import app.io.FileUtils;

import app.collections.ByteArrays;

import app.lang.Failure;

import app.intrinsics.Intrinsics;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;


import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Stores bytes encrypted with an AES-GCM key from the Android Keystore, or in SpaceRegistry when
 * that is open and lists the file name.
 */
public final class KeystoreCipher {
   public final String fileName;
   public final String keyAlias;
   public final File file;

   public KeystoreCipher(Context context, String fileName, String keyAlias) {
      Intrinsics.checkNotNullParameter("ctx", context);
      this.fileName = fileName;
      this.keyAlias = keyAlias;
      // getNoBackupFilesDir places the file where Android's automatic backup does not copy it.
      this.file = new File(context.getApplicationContext().getNoBackupFilesDir(), fileName);
   }

   public final boolean usesSecureStore() {
      SpaceRegistry store = SpaceRegistry.instance;
      // Both checks must pass; an open registry that does not list this file name still routes to
      // the encrypted file.
      return SpaceRegistry.isOpen() && SpaceRegistry.outboxNames.contains(this.fileName);
   }

   public final SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      SecretKey key = null;
      keyStore.load((KeyStore.LoadStoreParameter)null);
      String alias = this.keyAlias;
      // Keystore entries take no password, hence null. An entry of another kind under the alias is
      // treated as absent, and a new key is generated.
      Key existing = keyStore.getKey(alias, (char[])null);
      if (existing instanceof SecretKey) {
         key = (SecretKey)existing;
      }

      if (key != null) {
         return key;
      } else {
         KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
         // Purpose 3 combines ENCRYPT and DECRYPT. GCM with no padding and 256 bits matches the
         // "AES/GCM/NoPadding" cipher used in read and write.
         generator.init((new KeyGenParameterSpec.Builder(alias, 3)).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).build());
         SecretKey created = generator.generateKey();
         Intrinsics.checkNotNullExpressionValue("generateKey(...)", created);
         return created;
      }
   }

   public final synchronized byte[] read() {
      // When SpaceRegistry handles this name, the local file is not consulted.
      if (this.usesSecureStore()) {
         SpaceRegistry store = SpaceRegistry.instance;
         return SpaceRegistry.readFileBytes(this.fileName);
      } else if (!this.file.exists()) {
         return null;
      } else {
         Object result;
         try {
            byte[] data = FileUtils.readBytes(this.file);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // the first 12 bytes of the file hold the IV
            cipher.init(2, this.getOrCreateKey(), new GCMParameterSpec(128, data, 0, 12));
            // Bytes from offset 12 to the end are the ciphertext plus tag. A file shorter than 12
            // bytes, a different key or altered bytes all throw, landing in the catch.
            result = cipher.doFinal(data, 12, data.length - 12);
         } catch (Throwable e) {
            result = a.a_2.q(e);
         }

         byte[] plain = (byte[])(result instanceof Failure ? null : result);
         // Any decryption failure deletes the file, so the next read returns null through the
         // exists check, and a later write starts fresh.
         if (plain == null) {
            this.file.delete();
         }

         return plain;
      }
   }

   public final synchronized void delete() {
      if (this.usesSecureStore()) {
         SpaceRegistry store = SpaceRegistry.instance;
         // Passing null bytes to the registry is how this name is cleared there.
         SpaceRegistry.writeFileBytes((byte[])null, this.fileName);
      } else {
         this.file.delete();
         (new File(this.file.getParentFile(), this.file.getName() + ".tmp")).delete();
      }
   }

   public final synchronized boolean write(byte[] data) {
      boolean written;
      if (this.usesSecureStore()) {
         SpaceRegistry store = SpaceRegistry.instance;
         written = SpaceRegistry.writeFileBytes(data, this.fileName);
      } else {
         Object result;
         try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is ENCRYPT_MODE. No IV is supplied, so the provider generates one, and getIV
            // returns it for storage.
            cipher.init(1, this.getOrCreateKey());
            byte[] iv = cipher.getIV();
            Intrinsics.checkNotNullExpressionValue("getIV(...)", iv);
            byte[] encrypted = cipher.doFinal(data);
            Intrinsics.checkNotNullExpressionValue("doFinal(...)", encrypted);
            // The IV comes first, then the ciphertext, matching the layout that read splits at
            // byte 12.
            byte[] payload = ByteArrays.plus(iv, encrypted);
            File tmp = new File(this.file.getParentFile(), this.file.getName() + ".tmp");
            FileUtils.writeBytes(tmp, payload);
            // If renaming over the target fails, the target is deleted and the rename is tried
            // once more.
            if (!tmp.renameTo(this.file)) {
               this.file.delete();
               tmp.renameTo(this.file);
            }

            result = Boolean.TRUE;
         } catch (Throwable e) {
            result = a.a_2.q(e);
         }

         // Any exception during encryption or writing yields false; otherwise the result is true.
         written = (Boolean)(result instanceof Failure ? Boolean.FALSE : result);
      }

      return written;
   }
}
