/*
 * Stand-in for libadadss, MyAppication's missing native library. Each JNI function for
 * MyAppication's native methods returns an empty string: it hides nothing and decodes nothing.
 */
#include <jni.h>

#define EMPTY(name) \
  JNIEXPORT jstring JNICALL Java_com_telvofen_fitness_weightloss_MyAppication_##name(JNIEnv *env, jobject self) { \
    (void) self; \
    return (*env)->NewStringUTF(env, ""); \
  }

EMPTY(apdung)
EMPTY(duoi)
EMPTY(endlin)
EMPTY(footerID)
EMPTY(fullID)
EMPTY(ghhdfgd)
EMPTY(iphone)
EMPTY(nativeID)
EMPTY(quangcao)
EMPTY(sdfsdfsdg)
EMPTY(start)
EMPTY(ungdung)
