/*
 * Static SM2 public-key encryption helpers built on Bouncy Castle's lightweight API. getKey, run
 * from main, creates a key pair on the named sm2p256v1 curve and prints both halves as hex.
 * encrypt takes a hex-encoded public point and returns hex ciphertext, and decrypt reverses it
 * with the private scalar given in hex. Both use the C1C3C2 layout and the platform default
 * charset, so text only round-trips when both sides agree on these. decrypt returns null on any
 * exception, and encrypt catches its errors as well.
 */
package com.lanvaza.car.utils;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

public class SM2Util {
    /**
     * Curve constants in hex. Only encrypt reads them, and it rebuilds curve, G and ecc_bc_spec
     * from them on every call.
     */
    public static BigInteger n = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);
    public static BigInteger p = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16);
    public static BigInteger a = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16);
    public static BigInteger b = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16);
    public static BigInteger gx = new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16);
    public static BigInteger gy = new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16);
    /**
     * These stay null until the first encrypt call assigns them, and every later encrypt call
     * reassigns them.
     */
    public static ECPoint G;
    public static ECCurve.Fp curve;
    public static ECDomainParameters ecc_bc_spec;
    public static SecureRandom random = new SecureRandom();

    public SM2Util() {
    }

    /**
     * Makes a new BouncyCastleProvider on each call and passes it straight to
     * KeyFactory.getInstance, so the provider does not need to be registered with Security.
     */
    private static KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException {
        Provider provider = new BouncyCastleProvider();
        return KeyFactory.getInstance(algorithm, provider);
    }

    /**
     * Runs decrypt on each hex string in the array and prints the result. A failed decryption
     * prints null.
     */
    public static void checkPhone() {
        String[] password1 = {"04a1e24ea1654c022a592cd075173cc05e58b97f27a0658178f67ed3c4097861e1292e3d34153c6149fc565e1c8f9aedde05e984de8e7f3ccf9ff67156e60375a629d5b7ef9429766b50367ddf642b09356694fd9ebba53392d8ae74d213a0f9c93c24d78c04e8eedbaa98a0"};
        for (int i = 0; i < password1.length; i++) {
            String s = decrypt("YOUR_SM2_PRIVATE_KEY_HEX", password1[i]);
            System.out.println(s);
        }

    }

    public static String decrypt(String privateKey, String encryptedData) {
        try {
            X9ECParameters x9ECParameters = GMNamedCurves.getByName("sm2p256v1");
            // Reads the private key as an unsigned hex scalar, so leading zeros may be missing, as
            // they are in getKey's output. A non-hex string throws NumberFormatException, and the
            // catch turns that into null.
            BigInteger di = new BigInteger(privateKey, 16);
            ECDomainParameters ecDomainParameters = new ECDomainParameters(
                    x9ECParameters.getCurve(),
                    x9ECParameters.getG(),
                    x9ECParameters.getN());
            ECPrivateKeyParameters d = new ECPrivateKeyParameters(di, ecDomainParameters);
            // Must match encrypt's mode. C1C3C2 means the ciphertext is the ephemeral point, then
            // the SM3 hash, then the encrypted bytes. If the modes differ, the hash check fails
            // and this returns null.
            SM2Engine sm2Engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            // false selects decryption, which takes the private key.
            sm2Engine.init(false, d);
            byte[] dk = Hex.decode(encryptedData);
            byte[] ret = sm2Engine.processBlock(dk, 0, dk.length);
            // Decodes with the platform default charset, to mirror data.getBytes() in encrypt.
            String dat = new String(ret);
            return dat;
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String publicPoint, String data) {
        // These lines only refresh the shared static fields. The cipher below takes its domain
        // from the named curve.
        curve = new ECCurve.Fp(p, a, b);
        G = curve.createPoint(gx, gy);
        ecc_bc_spec = new ECDomainParameters(curve, G, n);

        try {
            X9ECParameters x9ECParameters = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters ecDomainParameters = new ECDomainParameters(
                    x9ECParameters.getCurve(),
                    x9ECParameters.getG(),
                    x9ECParameters.getN());
            // decodePoint reads the encoded point that getKey prints, and it throws on bytes that
            // are not a point on the curve. The outer catch turns that into null.
            ECPoint cPublicPoint = x9ECParameters.getCurve().decodePoint(Hex.decode(publicPoint));
            ECPublicKeyParameters cPublicKey = new ECPublicKeyParameters(cPublicPoint, ecDomainParameters);
            SM2Engine sm2Engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            // true selects encryption. The random source supplies a new ephemeral key for each
            // message, so the same text gives a different ciphertext each time.
            sm2Engine.init(true, new ParametersWithRandom(cPublicKey, SecureRandom.getInstance("SHA1PRNG")));
            byte[] dk = null;

            // An exception from getBytes or processBlock is swallowed here and leaves dk null.
            try {
                // Example: 5 input bytes give a 65-byte point, a 32-byte hash and 5 ciphertext
                // bytes, which is 102 bytes or 204 hex characters.
                byte[] byte_src = data.getBytes();
                dk = sm2Engine.processBlock(byte_src, 0, byte_src.length);
            } catch (Exception e) {
            }

            return Hex.toHexString(dk);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Prints a fresh key pair for use with encrypt and decrypt. Nothing is stored or returned.
     */
    public static void getKey() throws NoSuchAlgorithmException {
        X9ECParameters x9ECParameters = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters ecDomainParameters = new ECDomainParameters(
                x9ECParameters.getCurve(),
                x9ECParameters.getG(),
                x9ECParameters.getN());
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        ECKeyGenerationParameters keygenParams = new ECKeyGenerationParameters(ecDomainParameters, SecureRandom.getInstance("SHA1PRNG"));
        generator.init(keygenParams);
        AsymmetricCipherKeyPair keyPairs = generator.generateKeyPair();
        ECPrivateKeyParameters ecPriv = (ECPrivateKeyParameters) keyPairs.getPrivate();
        ECPublicKeyParameters ecPub = (ECPublicKeyParameters) keyPairs.getPublic();
        BigInteger privateKey = ecPriv.getD();
        ECPoint publicKey = ecPub.getQ();
        // toString(16) drops leading zeros, so the private hex can be shorter than 64 digits.
        // decrypt accepts it either way.
        System.out.println("privateKeyHex:" + privateKey.toString(16));
        // getEncoded(false) gives the uncompressed form: 65 bytes, or 130 hex digits, which
        // encrypt's decodePoint reads.
        System.out.println("publicKeyHex:" + Hex.toHexString(publicKey.getEncoded(false)));
    }

    public static void main(String[] args) {
        try {
            getKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
