/*
 * Stand-in for the game's native library (libcgame, the C++ side of the game): it receives
 * NativeMes.mesCallback and JniBuyCallBack.onBuyResponse and prints what it received through
 * Java's System.out (C stdio would break the test runner's channel).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void print_line(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
			"(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

/* Prints "<head> <a> <b>", a and b being Java strings (null prints as null). */
static void print_strings(JNIEnv *env, const char *head, jstring a, jstring b)
{
	const char *ca = a ? (*env)->GetStringUTFChars(env, a, NULL) : "null";
	const char *cb = b ? (*env)->GetStringUTFChars(env, b, NULL) : "null";
	size_t size = strlen(head) + strlen(ca) + strlen(cb) + 3;
	char *line = malloc(size);
	snprintf(line, size, "%s %s %s", head, ca, cb);
	print_line(env, line);
	free(line);
	if (a) (*env)->ReleaseStringUTFChars(env, a, ca);
	if (b) (*env)->ReleaseStringUTFChars(env, b, cb);
}

JNIEXPORT void JNICALL Java_com_alnedor_base_NativeMes_mesCallback(JNIEnv *env, jclass cls,
		jstring text, jstring param0)
{
	print_strings(env, "mesCallback:", text, param0);
}

JNIEXPORT void JNICALL Java_com_alnedor_android_tmgp_util_JniBuyCallBack_onBuyResponse(JNIEnv *env,
		jclass cls, jint resultCode, jint payChannel, jint payState, jint provideState,
		jint saveValue, jstring saveType, jstring extendInfo)
{
	char head[128];
	snprintf(head, sizeof head, "onBuyResponse: %d %d %d %d %d", resultCode, payChannel,
			payState, provideState, saveValue);
	print_strings(env, head, saveType, extendInfo);
}
