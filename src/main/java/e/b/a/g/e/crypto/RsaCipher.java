/*
 * Encrypts bytes with an RSA public key given as X.509-encoded bytes, cutting the input into
 * chunks of at most KEY_SIZE bytes, encrypting each chunk separately and concatenating the
 * results. encryptWithPublicKeyString first passes the key string's bytes through ByteCodec.encode
 * with argument 1 and then hands them on. The cipher defaults to RSA/ECB/PKCS1Padding unless a
 * transformation or provider is given. Checked crypto failures are rethrown as plain Exceptions
 * with a short message.
 */
package e.b.a.g.e.crypto;

import app.network.client.ByteCodec;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/*
 * Description:
 *      RSA 加密处理器
 *
 *
 *
 * */
public class RsaCipher {

    /**
     * 公钥加密
     *
     * @param publicKey  公钥
     * @param plainTextData 明文数据
     * @throws Exception 加密过程中的异常信息
     */
    public static byte[] encryptWithPublicKeyString(byte[] plainTextData, String publicKey) throws Exception {

        // Transformation and provider are null, so the default padding and the default provider
        // are chosen below.
        return encryptWithPublicKey(plainTextData, ByteCodec.encode(publicKey.getBytes(), 1), null, null);
    }

    // 单次加密数据大小 key 值长度-11
    public static final int KEY_SIZE = 117;

    /**
     * 使用公钥对明文进行加密，返回密文
     *
     * @param publicKey 加密公钥
     * @param plainTextData 明文数据
     * @throws Exception 加密过程中的异常信息
     */
    public static byte[] encryptWithPublicKey(byte[] plainTextData, byte[] publicKey, String transformation, String provider) throws Exception {

        if (plainTextData == null) {
            throw new Exception("源明文为空, 请设置");
        }
        if (publicKey == null) {
            throw new Exception("加密公钥为空, 请设置");
        }

        try {

            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
            Cipher cipher = null;
            // 加密数据
            if (transformation != null && transformation.length() != 0 && provider != null && provider.length() != 0) {
                cipher = Cipher.getInstance(transformation, provider);
            } else if ((transformation != null && transformation.length() != 0) && (provider == null || provider.length() == 0)) {
                cipher = Cipher.getInstance(transformation);
            } else if ((transformation == null || transformation.length() == 0) && (provider != null && provider.length() != 0)) {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", provider);
            } else {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            }

            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);

            // 分段加密
            int inputLen = plainTextData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // Example: 300 bytes are cut into 117, 117 and 66; with a 1024-bit key each chunk
            // encrypts to 128 bytes, giving 384 bytes in all. Empty input skips the loop and
            // returns an empty array.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > KEY_SIZE) {
                    // doFinal resets the cipher after each chunk, so the same initialized cipher
                    // can encrypt the next one.
                    cache = cipher.doFinal(plainTextData, offSet, KEY_SIZE);
                } else {
                    cache = cipher.doFinal(plainTextData, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // Recomputing the offset from the chunk count moves it to the start of the next
                // chunk.
                offSet = i * KEY_SIZE;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            return encryptedData;
        } catch (NoSuchPaddingException e) {
            throw new Exception("无此填充模式");
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        } catch (IllegalBlockSizeException e) {
            throw new Exception("明文长度非法");
        } catch (BadPaddingException e) {
            throw new Exception("明文数据已损坏");
        }
    }
}
