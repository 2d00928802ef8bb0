/*
 * Exercises the small function objects in app.ralnobex. Each is built with an integer that selects
 * one behaviour and is invoked through its interface method: get, apply or accept. Real files in a
 * TemporaryFolder back the file-time and java.nio.file checks. commons-io, commons-lang3 and jsoup
 * objects back the supplier, factory and tag cases. Each assertion pins what one selector returns
 * or changes.
 */
package app.ralnobex

import java.io.BufferedWriter
import java.nio.charset.CharsetEncoder
import java.nio.charset.CodingErrorAction
import java.nio.file.FileVisitResult
import java.nio.file.LinkOption
import java.nio.file.OpenOption
import java.nio.file.Path
import java.nio.file.attribute.FileAttribute
import java.nio.file.attribute.FileTime
import java.time.Instant
import java.util.Spliterator
import org.apache.commons.io.input.CharSequenceInputStream
import org.apache.commons.lang3.function.FailableSupplier
import org.apache.commons.lang3.text.StrBuilder
import org.jsoup.nodes.NodeIterator
import org.jsoup.parser.Tag
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

// The library lambdas kept in app.ralnobex, each through its own interface's call.
class RalnobexTest
{
    // JUnit makes a fresh folder for each test and deletes it afterwards, so file names can repeat
    // across tests.
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun fileAgesCompareWithFilesInstantsAndTimes()
    {
        // Modification times of 1_000_000 and 2_000_000 ms fix the order, and the 1_500_000 used
        // below lies between them.
        val old = tmp.newFile("old.txt").apply { setLastModified(1_000_000L) }
        val new = tmp.newFile("new.txt").apply { setLastModified(2_000_000L) }
        // With new then old, selector 0 is true and 1 is false; swapping the files makes 1 true,
        // so the two selectors test opposite orders.
        assertEquals(true, FileAgeComparer(new, old, 0).get())
        assertEquals(false, FileAgeComparer(new, old, 1).get())
        assertEquals(true, FileAgeComparer(old, new, 1).get())
        val mid = Instant.ofEpochMilli(1_500_000L)
        // old, at 1_000_000, is before mid, so selector 0 answers true and 1 answers false.
        assertEquals(true, FileInstantCheck(old, mid, 0).get())
        assertEquals(false, FileInstantCheck(old, mid, 1).get())
        // Both are true: new at 2_000_000 with 0 and old at 1_000_000 with 1, so 0 and 1 again
        // compare in opposite directions.
        assertEquals(true, FileModifiedSince(new, 1_500_000L, 0).get())
        assertEquals(true, FileModifiedSince(old, 1_500_000L, 1).get())
    }

    @Test
    fun pathsConvertAndFileOperationsAct()
    {
        val dir = tmp.newFolder("notes").toPath()
        assertEquals(dir.toFile(), PathConverter(0).apply(dir))
        // Selector 1 turns a null path into the string null rather than throwing.
        assertEquals("null", PathConverter(1).apply(null))
        // The casts show what each selector returns: 16 creates the file and gives back its Path,
        // and 22 opens a BufferedWriter, which use closes after writing.
        val file = FilesOperation(16).apply(dir.resolve("a.txt"), arrayOf<FileAttribute<*>>()) as Path
        (FilesOperation(22).apply(file, arrayOf<OpenOption>()) as BufferedWriter).use { it.write("hello") }
        assertEquals(listOf("hello"), FilesOperation(11).apply(file, Charsets.UTF_8))
        // Selector 9 sets the modified time and returns the same Path; selector 21 then reads back
        // 5000 ms.
        assertSame(file, FilesOperation(9).apply(file, FileTime.fromMillis(5000L)))
        assertEquals(FileTime.fromMillis(5000L), FilesOperation(21).apply(file, arrayOf<LinkOption>()))
        assertEquals(true, FilesOperation(20).apply(file, dir.resolve("a.txt")))
        // Given a path and an IOException, selector 0 returns CONTINUE instead of rethrowing.
        assertEquals(FileVisitResult.CONTINUE, FilesOperation(0).apply(file, java.io.IOException("unreadable")))
        // Selector 1 deletes the file; selector 3 rejects null with IllegalArgumentException.
        ResourceAction(1).accept(file.toFile())
        assertFalse(file.toFile().exists())
        val refused = runCatching { ResourceAction(3).accept(null) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
    }

    @Test
    fun suppliersAndFactoriesMakeTheirValues()
    {
        // Selector 0 returns the exception for an unknown name without throwing it, and the
        // message carries that name.
        assertEquals("Illegal IOCase name: Upper", (LazySupplier("Upper", 0).get() as IllegalArgumentException).message)
        val seen = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        (LazySupplier(sequenceOf(1, 2), 1).get() as Spliterator<Any?>).forEachRemaining { seen.add(it) }
        assertEquals(listOf(1, 2), seen)
        assertEquals("ok", LazySupplier(FailableSupplier<String, Exception> { "ok" }, 2).get())
        val builder = CharSequenceInputStream.builder()
        // Selector 3 builds an encoder from the builder, using its default charset and replacing
        // malformed input.
        val encoder = LazySupplier(builder, 3).get() as CharsetEncoder
        assertEquals(builder.charsetDefault, encoder.charset())
        assertEquals(CodingErrorAction.REPLACE, encoder.malformedInputAction())
        assertEquals("-", LazySupplier(StrBuilder().setNullText("-"), 6).get())

        assertEquals(3, (ArrayFactory(0).apply(3) as Array<*>).size)
        // 65601 minus 65536 is 65, the code of A, so the int is narrowed to a 16-bit char.
        assertEquals("A", ArrayFactory(2).apply(65601))
        // Selector 0 hands out one shared array, and the 7 written here reads as 0 after the next
        // get, so each get clears it, at least at index 0.
        val scratch = ResourceFactory(0).get() as ByteArray
        scratch[0] = 7
        assertSame(scratch, ResourceFactory(0).get())
        assertEquals(0.toByte(), scratch[0])
        assertTrue(ResourceFactory(15).get() is NodeIterator<*>)
        assertTrue(ResourceFactory(5).get().javaClass.name.endsWith("Utf8Old\$Cache"))

        // Each thread keeps its own value: gets on this thread return one object, and the other
        // thread got a different one.
        val builders = SupplierThreadLocal(ResourceFactory(7), 1)
        var other: Any? = null
        Thread { other = builders.get() }.apply { start(); join() }
        assertSame(builders.get(), builders.get())
        assertNotSame(builders.get(), other)
        // Selector 4 gives a one-byte zero array, and selector 3 gives null.
        assertArrayEquals(ByteArray(1), SupplierThreadLocal(ResourceFactory(1), 4).get() as ByteArray)
        assertNull(SupplierThreadLocal(ResourceFactory(6), 3).get())
    }

    @Test
    fun tagFlagsAreSetOnTheTag()
    {
        // Tag.valueOf on an unknown name yields a tag whose flags the setters then change.
        val tag = Tag.valueOf("syrino-card")
        TagFlagSetter(3).accept(tag)
        assertTrue(tag.isBlock && tag.formatAsBlock())
        TagFlagSetter(6).accept(tag)
        assertTrue(tag.isBlock && !tag.formatAsBlock())
        // Selector 4 clears the block flag that 3 and 6 left set; 5, 7, 8 and 9 between them set
        // empty, preserve-whitespace, form-listed and form-submittable.
        TagFlagSetter(4).accept(tag)
        assertFalse(tag.isBlock)
        listOf(5, 7, 8, 9).forEach { TagFlagSetter(it).accept(tag) }
        assertTrue(tag.isEmpty && tag.preserveWhitespace() && tag.isFormListed && tag.isFormSubmittable)
        // On null, selector 2 fails with the message runnable.
        val refused = runCatching { TagFlagSetter(2).accept(null) }.exceptionOrNull()
        assertEquals("runnable", refused?.message)
    }
}
