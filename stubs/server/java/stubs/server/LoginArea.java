// Stand-in server, login area: the SM2 key pair, SMS codes (logged, since no SMS gateway can be
// had) and login by phone and code.
package stubs.server;

import com.lanvaza.car.constant.CarUrlConfig;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class LoginArea {

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final AsymmetricCipherKeyPair keyPair;
    /** The last code sent to each phone, good for one login. */
    private final Map<String, String> codes = new HashMap<>();

    LoginArea(StandInServer server) {
        this.server = server;
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(
                new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN()), random));
        keyPair = generator.generateKeyPair();
        server.on(CarUrlConfig.PUBLIC_KEY, this::publicKey);
        server.on(CarUrlConfig.GET_CODE, this::smsCode);
        server.on(CarUrlConfig.LOGIN, this::login);
    }

    /** The public point, uncompressed, in hex: what the app encrypts the phone number with. */
    private Object publicKey(StandInServer.Call call) {
        server.requireChannel(call);
        return Hex.toHexString(((ECPublicKeyParameters) keyPair.getPublic()).getQ().getEncoded(false));
    }

    /** The phone number the app sent, SM2-encrypted (C1C3C2, hex) with the public key. */
    String decryptPhone(String cipherHex) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, keyPair.getPrivate());
            byte[] bytes = Hex.decode(cipherHex);
            String phone = new String(engine.processBlock(bytes, 0, bytes.length), StandardCharsets.UTF_8);
            if (phone.matches("1\\d{10}")) {
                return phone;
            }
        } catch (InvalidCipherTextException | RuntimeException e) {
            // not a phone number encrypted with this server's key
        }
        throw new StandInServer.Refusal(400, "手机号格式不正确");
    }

    private Object smsCode(StandInServer.Call call) {
        server.requireChannel(call);
        String phone = decryptPhone(call.params.get("phone"));
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (codes) {
            codes.put(phone, code);
        }
        server.log("SMS to " + phone + ": 您的验证码是" + code + "，5分钟内有效");
        return "";
    }

    private Object login(StandInServer.Call call) {
        server.requireChannel(call);
        if (call.params.get("jiguangLoginToken") != null) {
            throw new StandInServer.Refusal(400, "本机号码认证失败，请使用验证码登录");
        }
        String phone = decryptPhone(call.params.get("phone"));
        synchronized (codes) {
            String code = codes.get(phone);
            if (code == null || !code.equals(call.params.get("smsCode"))) {
                throw new StandInServer.Refusal(400, "验证码错误");
            }
            codes.remove(phone);
        }
        Member member = server.signIn(phone);
        Map<String, Object> data = new HashMap<>();
        data.put("token", member.token);
        data.put("memberId", member.memberId);
        data.put("phone", member.phone);
        data.put("showAddCar", member.cars.isEmpty());
        return data;
    }
}
