/*
 * Encrypts and decrypts request text with Triple DES plus Base64, and builds request signatures
 * from MD5 hex digests. The public string methods derive a 24-byte key from the key constant and
 * run the cipher through encryptMode or decryptMode. They turn every failure into an empty string
 * rather than an exception. getSign hashes the command, nonce and timestamp, then hashes that hex
 * digest joined with the sign key.
 */
package com.brimevio.main.lpr.yuchuang.Http;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtilHttp {

    //密钥
    private static final String AesKey="YOUR_3DES_KEY";
    /**
     * Only the algorithm name is given, so the provider's default mode and padding for DESede
     * apply in both directions.
     */
    private static final String Algorithm = "DESede";
    private static final String signKey = "YOUR_SIGN_KEY";

    /**
     * 3DES加密后进行base-64编码
     * @param str
     * @return
     */
    public static String set3DesString(String str){
        try {
            if(!TextUtils.isEmpty(str)){
                // Text is encrypted as UTF-8 bytes, matching the UTF-8 decoding in get3DesString.
                byte[] code = encryptMode(AesKey,str.getBytes("UTF-8"));
                return Base64.encodeToString(code, Base64.DEFAULT);
            }else{
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * base-64解码后进行3DES解密
     * @param str
     * @return
     */
    public static String get3DesString(String str){
        try {
            if(!TextUtils.isEmpty(str)){
                byte[] encode = Base64.decode(str, Base64.DEFAULT);
                byte[] code = decryptMode(AesKey,encode);
                // If decryptMode failed and returned null, this constructor throws and the catch
                // turns it into an empty string.
                return new String(code,"UTF-8");
            }else{
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 加密
     * @param src
     * @param data
     * @return
     */
    private static byte[] encryptMode(final String src, byte[] data) {
        try {
            SecretKey k = new SecretKeySpec(build3DesKey(src), Algorithm);
            Cipher c = Cipher.getInstance(Algorithm);
            c.init(Cipher.ENCRYPT_MODE, k);
            return c.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     * @param src
     * @param data
     * @return
     */
    private static byte[] decryptMode(final String src, byte[] data) {
        try {
            SecretKey k = new SecretKeySpec(build3DesKey(src), Algorithm);
            Cipher c = Cipher.getInstance(Algorithm);
            c.init(Cipher.DECRYPT_MODE, k);
            return c.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 转化为 3Des 密钥
     * @param src
     * @return
     * @throws UnsupportedEncodingException
     */
    private static byte[] build3DesKey(String src) throws UnsupportedEncodingException {
        // A 10-byte UTF-8 key fills key[0..9] and leaves key[10..23] zero; a 30-byte key is cut to
        // its first 24 bytes.
        byte[] key = new byte[24]; // 声明一个24字节的数组，默认里面都是0
        byte[] temp = src.getBytes("UTF-8"); // 将字符串转成字节数组

        //执行数组拷贝，System.arraycopy(源数组，从源数组哪里开始拷贝，目标数组，拷贝多少位)
        if (key.length > temp.length) {
            //如果temp不够24字节，则拷贝temp数组整个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, temp.length);
        } else {
            //如果temp不少于24字节，则只拷贝前24个字节到key数组中
            System.arraycopy(temp, 0, key, 0, key.length);
        }
        return key;
    }



    /**
     * 获取签名
     * @param cmd
     * @param nonceStr
     * @param timeStamp
     * @return
     */
    public static String getSign(int cmd,String nonceStr,String timeStamp){
        // For cmd 1001, nonce "ab" and timestamp "123" the inner input is "1001ab123"; its
        // 32-character hex digest gets signKey appended and is hashed again.
        return strToMD5(strToMD5(cmd+nonceStr+timeStamp)+signKey);
    }

    /**
     * MD5加密
     * @param strValue
     * @return
     */
   public static String strToMD5(String strValue) {
        String result = new String();
        try {
            //生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算MD5函数
            md.update(strValue.getBytes());
            byte[] digest = md.digest();
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int i1 = digest[i];
                // 把负数转换为正数
                while (i1 < 0) {
                    // One addition maps a signed byte into 0..255, e.g. -1 becomes 255 and prints
                    // as ff.
                    i1 = i1 + 256;
                }
                // 小于0F的数需要在前面补0
                if (i1 < 16) {
                    // Each byte yields exactly two hex characters, e.g. 10 becomes 0a, so the
                    // digest is 32 characters.
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(i1));
            }
            result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception, including a null input, this is the empty string.
        return result;
    }

}
