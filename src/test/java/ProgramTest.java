/*
 * Runs test.main with System.out swapped for an in-memory buffer, then checks the trimmed printed
 * text.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ProgramTest {
    @Test
    public void mainPrintsChainOfSample() {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        try {
            test.main(new String[0]);
        } finally {
            // Restored in finally so an exception from main still leaves System.out working.
            System.setOut(out);
        }
        assertEquals("mySongIndexVC@END$", captured.toString().trim());
    }
}
