# Builds R, the resource apk and the support libraries' classes into target/
set -e
cd target/dependency
for a in *.aar;do unzip -qo $a -d $a.d;unzip -qo $a.d/classes.jar -d ../classes;done
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res `for r in */res;do echo -S $r;done` -I /usr/share/android-framework-res/framework-res.apk -J . -F ../app.apk --extra-packages android.support.v7.appcompat:android.support.compat
javac -d ../classes `find . -name R.java`
