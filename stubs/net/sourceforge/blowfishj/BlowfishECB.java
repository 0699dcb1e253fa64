/*
 * Stand-in for the BlowfishJ library, which no registry here serves. It holds only the members that
 * InsuranceManager calls and hands the cipher itself on to the JDK's javax.crypto Blowfish.
 */
package net.sourceforge.blowfishj;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BlowfishECB {

	private final SecretKeySpec key;

	public BlowfishECB(byte[] key) {
		this.key = new SecretKeySpec(key, "Blowfish");
	}

	/** Encrypts the whole 8-byte blocks of buf in place; a shorter tail is left as it is. */
	public void encrypt(byte[] buf) {
		run(Cipher.ENCRYPT_MODE, buf);
	}

	/** Decrypts the whole 8-byte blocks of buf in place; a shorter tail is left as it is. */
	public void decrypt(byte[] buf) {
		run(Cipher.DECRYPT_MODE, buf);
	}

	private void run(int mode, byte[] buf) {
		int len = buf.length - buf.length % 8;
		if (len == 0) return;
		try {
			Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
			cipher.init(mode, key);
			cipher.doFinal(buf, 0, len, buf, 0);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
