/*
 * Stand-in for the billing library libfXs1.so that PayUtil loads: its jniEncodeToken made the token a
 * payment result is checked against. This one always refuses: it returns NULL, so no token verifies
 * and no purchase is granted.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_alvonix_game_jelly_payutils_PayUtil_jniEncodeToken(JNIEnv *env,
		jclass cls, jstring key, jstring price, jstring title, jstring desc, jstring pname)
{
	return NULL;
}
