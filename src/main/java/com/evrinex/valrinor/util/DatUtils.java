package com.evrinex.valrinor.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DatUtils {

    /**
     * Creates a key, from the encrypted string, and uses that key and IV to decrypt the bytes.
     */
    public static byte[] makeKeyAndCallDecrypt(byte[] datBytes, String encryptedString) {

        byte[] decrypted = null;
        try {

            String keyAndIV = encryptedString.split("_")[0]; // Take the part to the left of the '_'
            keyAndIV = keyAndIV.replace("-", ""); // Remove the '-'
            keyAndIV = keyAndIV.toLowerCase(); // Lower case it
            byte[] ivBytes = keyAndIV.substring(16).getBytes("ASCII"); // The IV is the chars from index 16 on.

            keyAndIV = new String(stringTransform(Constants.KEY_AS_INT_ARRAY)) + keyAndIV; // Add the part that's internal to our code.

            byte[] keyBytes = DatUtils.hexStringToByteArray(keyAndIV); // convert it from a string to a byte array.

            decrypted = DatUtils.decrypt(keyBytes, ivBytes, datBytes);

        }
        catch (Exception e) {
            e.printStackTrace();
            Log.d("_TESTING_", "Error on decryption");
        }

        return decrypted;
    }

    /**
     * XORs the given values with KEY_XOR to build the internal key part.
     */
    public static String stringTransform(int[] str) {

        char[] tempArray = new char[str.length];
        for (int i = 0; i < str.length; i++) {
            tempArray[i] = (char) (((int) str[i]) ^ ((int) Constants.KEY_XOR[i]));
        }
        return String.valueOf(tempArray);
    }

    public static byte[] decrypt(byte[] key, byte[] IV, byte[] encrypted) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(IV);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126PADDING");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        byte[] original = cipher.doFinal(encrypted);

        return original;
    }

    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                                  + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }
}
