/* Stand-in for the game's native library (the Cocos2d-x game's C++ side): each call that the Java
   host makes into the game is reported through android.util.Log, tag "game", so that a run or a
   test can read what the game received. No other logic. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_StarsMainActivity_NativeAlertCallback(JNIEnv *env, jclass cls, jint result) {
	char text[40];
	snprintf(text, sizeof text, "NativeAlertCallback %d", (int) result);
	report(env, text);
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdChartboostAdaptor_callbackAdMovieStart(JNIEnv *env, jclass cls) {
	report(env, "callbackAdMovieStart");
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdChartboostAdaptor_callbackAdMovieEnd(JNIEnv *env, jclass cls) {
	report(env, "callbackAdMovieEnd");
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdChartboostAdaptor_callbackAdMovieReward(JNIEnv *env, jclass cls, jint reward) {
	char text[40];
	snprintf(text, sizeof text, "callbackAdMovieReward %d", (int) reward);
	report(env, text);
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdChartboostAdaptor_callbackAdMovieClose(JNIEnv *env, jclass cls) {
	report(env, "callbackAdMovieClose");
}
