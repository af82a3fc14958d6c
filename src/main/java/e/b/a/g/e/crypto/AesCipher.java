/*
 * Derives an AES key from a password and encrypts or decrypts with AES in CBC mode with PKCS5
 * padding, carrying ciphertext as Base64 text without line breaks. initKey must run first: it
 * stores the password and fills skeySpec and ivSpec, which encrypt and decrypt then pass to
 * doEncrypt and doDecrypt. Those two build a fresh Cipher per call, and when one of the listed
 * crypto exceptions occurs they log it and return null instead of throwing. All state lives in
 * public mutable fields shared by every call on the instance.
 */
package e.b.a.g.e.crypto;

import android.util.Base64;

import app.util2.AppLogger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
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

public class AesCipher {

    //加密盐值
    public byte[] salt = "SALT_PLACEHOLDER".getBytes();
    //密码
    public String password = "";
    //密钥工厂
    public SecretKeyFactory keyFactory = null;
    //密钥
    public SecretKey key = null;
    //加密key
    public SecretKeySpec skeySpec = null;
    //偏移向量
    public IvParameterSpec ivSpec;
    //加密矢量
    public byte[] iv = "0102030405060708".getBytes();

    /*
     * 功能：
     *      获取密码
     * */
    public String getPassword() {
        return password;
    }

    /*
     * 功能：
     *      解密
     * 参数：
     *      decryptStringCommonsCodec Base64加密的输入字符串
     *
     * */
    public String decrypt(String decryptStringCommonsCodec) {

        byte[] bytes = Base64.decode(decryptStringCommonsCodec, Base64.NO_WRAP);
        // The decrypted bytes are turned into text with the platform default charset.
        return (new String(doDecrypt("AES/CBC/PKCS5Padding", skeySpec, ivSpec, bytes)));
    }

    /*
     * 功能：
     *      加密
     * 参数：
     *      bytes 输入的byte数组
     *
     * */
    public String encrypt(byte[] bytes) {

        // For 20 input bytes, PKCS5 padding fills the ciphertext to 32 bytes, which Base64 turns
        // into 44 characters.
        byte[] encryptBytes = doEncrypt("AES/CBC/PKCS5Padding", skeySpec, ivSpec, bytes);
        return Base64.encodeToString(encryptBytes, Base64.NO_WRAP);
    }

    /*
     * 功能：
     *      对字节数组进行解密
     * 参数：
     *      transform 算法+模式+填充
     *      skey 密钥
     *      seed 种子
     * */
    public final byte[] doDecrypt(String transform, SecretKey skey, IvParameterSpec seed, byte[] encrypted) {

        byte[] result = null;
        try {

            // A new Cipher per call keeps each call independent of any earlier call's cipher
            // state.
            Cipher cipher = Cipher.getInstance(transform);
            cipher.init(Cipher.DECRYPT_MODE, skey, seed);
            result = cipher.doFinal(encrypted);
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            AppLogger.log("AESdemo", e.getMessage() + e);
        }

        return result;
    }

    /*
     * 功能：
     *      初始化密钥相关内容
     * 参数：
     *      password 密钥名称
     * */
    public void initKey(String password) {

        char[] pbeKeySpecPwd = password.toCharArray();
        this.password = password;
        // PBKDF2 with 5 iterations and a 128-bit output length; 128 bits is 16 bytes, so the
        // derived bytes form an AES-128 key.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(pbeKeySpecPwd, salt, 5, 128);
        try {

            keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            key = keyFactory.generateSecret(pbeKeySpec);
        }
        catch (NoSuchAlgorithmException e) {
            AppLogger.log("AESdemo", "initno key factory support for PBEWITHSHAANDTWOFISH-CBC");
        }
        catch (InvalidKeySpecException e) {
            AppLogger.log("AESdemo", "initinvalid key spec for PBEWITHSHAANDTWOFISH-CBC");
        }

        // AES SecretKey
        byte[] encoded = key.getEncoded();
        // The raw derived bytes are rewrapped under the algorithm name AES so that the Cipher is
        // given an AES key.
        skeySpec = new SecretKeySpec(encoded, "AES");
        // IV
        ivSpec = new IvParameterSpec(iv);
    }

    /*
     * 功能：
     *      对字节数组进行加密
     * 参数：
     *      transform 算法+模式+填充
     *      skey 密钥
     *      seed 种子
     *      cleartext 被加密字节数组
     * */
    public final byte[] doEncrypt(String transform, SecretKey skey, IvParameterSpec seed, byte[] cleartext) {

        byte[] result = null;
        try {

            Cipher cipher = Cipher.getInstance(transform);
            // The same key and IV must be supplied to doDecrypt to recover the data.
            cipher.init(Cipher.ENCRYPT_MODE, skey, seed);
            result = cipher.doFinal(cleartext);
        }
        catch (NoSuchAlgorithmException e) {
            AppLogger.log("AESdemo", "encryptno cipher getinstance support for " + transform);
        }
        catch (NoSuchPaddingException e) {
            AppLogger.log("AESdemo", "encryptno cipher getinstance support for padding " + transform);
        }
        catch (InvalidKeyException e) {
            AppLogger.log("AESdemo", "encryptinvalid key exception");
        }
        catch (InvalidAlgorithmParameterException e) {
            AppLogger.log("AESdemo", "encryptinvalid algorithm parameter exception");
        }
        catch (IllegalBlockSizeException e) {
            AppLogger.log("AESdemo", "encryptillegal block size exception");
        }
        catch (BadPaddingException e) {
            AppLogger.log("AESdemo", "encryptbad padding exception");
        }

        return result;
    }

}
