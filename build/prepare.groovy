// Runs at generate-sources (gmavenplus). It
//  1. links the first commit's source files that compile (all but build/left-out.txt) into target/app-src;
//  2. unpacks each AAR and puts its classes.jar on the class paths;
//  3. makes com.app.tgtg.R and the resources that Robolectric loads with Debian's aapt, and each
//     library's R from its R.txt with the app's ids;
//  4. writes Robolectric's test_config.properties and the class path that ./start runs with.
import java.nio.file.Files
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
target.mkdirs()

// 1. sources
def readList = { String path -> base.toPath().resolve(path).toFile().readLines()*.trim().findAll { it && !it.startsWith('#') } }
// build/waiting.txt: files written since the first commit that need left-out files; they join
// with those. -DleftOut=path names every file to leave out (build/join uses it).
def leftOut = (System.getProperty('leftOut') ? readList(System.getProperty('leftOut'))
        : readList('build/left-out.txt') + readList('build/waiting.txt')) as Set
def srcRoot = new File(base, 'src/main/java').toPath()
def appSrc = new File(target, 'app-src')
if (appSrc.exists()) appSrc.deleteDir()
Files.walk(srcRoot).filter { Files.isRegularFile(it) }.forEach { p ->
    def rel = srcRoot.relativize(p).toString()
    if (!leftOut.contains('src/main/java/' + rel)) {
        def link = appSrc.toPath().resolve(rel)
        Files.createDirectories(link.parent)
        Files.createSymbolicLink(link, p.toAbsolutePath())
    }
}
// classes of sources that left the build must not linger
new File(project.build.outputDirectory).deleteDir()
def rDir = new File(target, 'generated-sources/r')
if (rDir.exists()) rDir.deleteDir()
rDir.mkdirs()
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs/src').path)
// the backend stand-in compiles with the tests, so the tests and ./start can run it
project.addTestCompileSourceRoot(new File(base, 'stubs/backend/src').path)

// 2. AARs
def jar = new DefaultArtifactHandler('jar')
jar.extension = 'jar'
jar.language = 'java'
jar.addedToClasspath = true
def aars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs() } else {
                out.parentFile.mkdirs()
                out.withOutputStream { os -> zip.getInputStream(e).withStream { os << it } }
            }
        }
        zip.close()
        def classes = new File(dir, 'classes.jar')
        if (!classes.exists()) {
            new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
        }
        fixResources(new File(dir, 'res'), new File(dir, 'res-aapt'))
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jar
    aars << dir
}

// aapt1 refuses some of the AARs' resource syntax: rewrite a copy of each res folder
def fixResources(File res, File out) {
    if (!res.exists()) return
    res.eachDir { d ->
        if (d.name =~ /-v(3[0-9])/) return
        def od = new File(out, d.name)
        od.mkdirs()
        d.eachFile { f ->
            def o = new File(od, f.name)
            if (f.name.endsWith('.xml')) {
                def t = f.getText('UTF-8')
                if (d.name.startsWith('values')) {
                    t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    t = t.replaceAll(/<id name="([^"]+)">\s*<\/id>/, '<item type="id" name="$1"/>')
                    t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                    t = t.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                    t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                    t = t.replaceAll(/<dimen name="([^"]+)">(-?[0-9.]+)<\/dimen>/, '<item name="$1" type="dimen" format="float">$2</item>')
                } else {
                    t = t.replaceAll(/"@id\//, '"@+id/')
                }
                o.setText(t, 'UTF-8')
            } else {
                Files.copy(f.toPath(), o.toPath())
            }
        }
    }
}

// 3. resources
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def symbols = new File(target, 'r-symbols')
symbols.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', project.properties['android.framework.res'],
           '-J', rDir.path, '-F', apk.path, '--output-text-symbols', symbols.path,
           '-S', new File(base, 'src/main/res').path]
aars.each { if (new File(it, 'res-aapt').exists()) cmd += ['-S', new File(it, 'res-aapt').path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

def values = [:]
new File(symbols, 'R.txt').eachLine { l ->
    def m = l =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
    if (m) values["${m[0][2]} ${m[0][3]}"] = m[0][4]
}
def done = ['com.app.tgtg'] as Set
aars.each { dir ->
    def rtxt = new File(dir, 'R.txt')
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    if (!rtxt.exists() || !done.add(pkg)) return
    def byClass = [:].withDefault { [] }
    rtxt.eachLine { l ->
        def m = l =~ /^(int\[\]|int) (\w+) (\w+) /
        if (m && values["${m[0][2]} ${m[0][3]}"] != null) {
            byClass[m[0][2]] << "public static ${m[0][1]} ${m[0][3]} = ${values["${m[0][2]} ${m[0][3]}"]};"
        }
    }
    def out = new File(rDir, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = "package ${pkg};\npublic final class R {\n" + byClass.collect { c, fields ->
        "public static final class ${c} {\n${fields.join('\n')}\n}"
    }.join('\n') + "\n}\n"
}

// 4. Robolectric's config and the start's class path
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=com.app.tgtg\n"
def cp = [project.build.testOutputDirectory, project.build.outputDirectory] + project.artifacts.collect { it.file.path }
new File(target, 'classpath.txt').text = cp.join(File.pathSeparator)
