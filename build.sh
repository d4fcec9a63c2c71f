# Makes R and the resource package with aapt, and puts the classes of the AARs on the class path.
set -e
mkdir -p target/gen target/classes target/test-classes
cd target
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res -I /usr/share/android-framework-res/framework-res.apk -F app.apk
javac -d classes gen/com/dormevio/zhiyue/android/app399474/R.java
unzip -p $1/com/tencent/mm/opensdk/wechat-sdk-android-without-mta/6.8.0/*.aar classes.jar > sdk.jar
unzip -oq sdk.jar -d classes
unzip -p $1/androidx/test/monitor/1.8.0/*.aar classes.jar > monitor.jar
unzip -oq monitor.jar -d test-classes
