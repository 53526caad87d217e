/*
 * STAND-IN for the native USB driver library "USBDevice" (libUSBDevice.so) that usb.USBComm loads.
 * The real library is absent on these machines. This one implements USBComm's native methods
 * and finds no USB device: every search answers "", every command answers no bytes.
 * poweroffOS/suspendOS only print a line; they never shut down or suspend the machine.
 * Build: stubs/usb/build.sh  (output: stubs/usb/target/libUSBDevice.so, used via -Djava.library.path)
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_usb_USBComm_findUSBDevices(JNIEnv *env, jobject self, jint vid, jint pid) {
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jbyteArray JNICALL Java_usb_USBComm_sendCommand(JNIEnv *env, jobject self, jstring usbID, jstring command) {
	return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jboolean JNICALL Java_usb_USBComm_addVidPid(JNIEnv *env, jobject self, jint vid, jint pid) {
	return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_usb_USBComm_findAllUSBs(JNIEnv *env, jobject self) {
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_usb_USBComm_closeUSBPort(JNIEnv *env, jobject self, jstring usbID) {
}

JNIEXPORT void JNICALL Java_usb_USBComm_poweroffOS(JNIEnv *env, jobject self) {
	fprintf(stderr, "USBDevice stand-in: poweroffOS called (ignored)\n");
}

JNIEXPORT void JNICALL Java_usb_USBComm_suspendOS(JNIEnv *env, jobject self) {
	fprintf(stderr, "USBDevice stand-in: suspendOS called (ignored)\n");
}

JNIEXPORT jboolean JNICALL Java_usb_USBComm_setUseCRC(JNIEnv *env, jobject self, jint useCRC) {
	return JNI_TRUE;
}
