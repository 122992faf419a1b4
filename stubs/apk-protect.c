/* Stand-in for the apk-protect native protection library: it only keeps the Android context it is given. */
#include <jni.h>

static jobject sContext;

JNIEXPORT void JNICALL Java_com_veltevio_sdk_util_NativeUtil_javaInit(JNIEnv *env, jclass clazz, jobject context) {
    if (sContext != NULL) {
        (*env)->DeleteGlobalRef(env, sContext);
    }
    sContext = (*env)->NewGlobalRef(env, context);
}
