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

static void report_value(JNIEnv *env, const char *name, jint value) {
	char text[64];
	snprintf(text, sizeof text, "%s %d", name, (int) value);
	report(env, text);
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_StarsMainActivity_NativeAlertCallback(JNIEnv *env, jclass cls, jint result) {
	report_value(env, "NativeAlertCallback", result);
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdChartboostAdaptor_callbackAdMovieStart(JNIEnv *env, jclass cls) {
	report(env, "callbackAdMovieStart");
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdChartboostAdaptor_callbackAdMovieEnd(JNIEnv *env, jclass cls) {
	report(env, "callbackAdMovieEnd");
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdChartboostAdaptor_callbackAdMovieReward(JNIEnv *env, jclass cls, jint reward) {
	report_value(env, "callbackAdMovieReward", reward);
}

JNIEXPORT void JNICALL Java_jp_co_zenrerix_starsbase_adaptors_AdChartboostAdaptor_callbackAdMovieClose(JNIEnv *env, jclass cls) {
	report(env, "callbackAdMovieClose");
}
