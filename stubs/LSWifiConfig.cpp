// Stand-in for the native smart-config library and its device.
#include <jni.h>
#include <netinet/in.h>
#include <poll.h>
#include <unistd.h>
#include <string>
#include <thread>

#define F(type, name, ...) extern "C" type Java_com_calrovia_wificonfig_LSWifiConfig_##name(JNIEnv *env, jobject self, ##__VA_ARGS__)

static JavaVM *vm;
static jclass cls;
static int timeout, current = -1;

F(void, reset) { env->GetJavaVM(&vm); cls = (jclass)env->NewGlobalRef(self); timeout = 60; }
F(void, setNativeTimeoutTime, jint time) { timeout = time; }
F(jint, getNativeTimeoutTime) { return timeout; }
F(jstring, version) { return env->NewStringUTF("LSWifiConfig stand-in"); }
F(void, stop) { shutdown(current, SHUT_RDWR); }

F(void, start, jstring ssid, jstring pwd) {
	const char *s = env->GetStringUTFChars(ssid, 0), *p = env->GetStringUTFChars(pwd, 0);
	auto message = std::string(s) + "\n" + p;
	sockaddr_in device{AF_INET, htons(7681), {htonl(INADDR_LOOPBACK)}};
	int fd = current = socket(AF_INET, SOCK_DGRAM, 0),
		sent = *s ? sendto(fd, message.data(), message.size(), 0, (sockaddr *)&device, sizeof device) : -1;
	env->ReleaseStringUTFChars(ssid, s);
	env->ReleaseStringUTFChars(pwd, p);
	std::thread([=] {
		pollfd answer{fd, POLLIN};
		int code = sent < 0 ? 2 : poll(&answer, 1, timeout * 1000) < 1;
		if (current == fd) current = -1;
		close(fd);
		if (answer.revents & POLLHUP) return;
		JNIEnv *env;
		vm->AttachCurrentThreadAsDaemon((void **)&env, 0);
		env->CallStaticVoidMethod(cls, env->GetStaticMethodID(cls, "handler", "(I)V"), code);
		vm->DetachCurrentThread();
	}).detach();
}
