/*
 * Holds one encoded polynomial for a given parameter set. The constructor keeps its own copy of
 * the bytes and rejects the input unless every 12-bit value unpacked from it lies between 0 and
 * 3328. Equality and hashing use the parameter set and the byte contents.
 */
package unnamed;

import java.util.Arrays;

public final class Polynomial {
   public final ParameterSet parameterSet;
   public final byte[] coefficients;

   public Polynomial(ParameterSet parameterSet, byte[] encoded) throws MlKemKeyException {
      // Throws NullPointerException when parameterSet is null, before any field is stored.
      parameterSet.getClass();
      this.parameterSet = parameterSet;
      this.coefficients = Arrays.copyOf(encoded, encoded.length);
      int length = encoded.length;

      for (int value : BitPacking.unpackBits(encoded, 12, 0, length)) {
         // For 12-bit values, value * 20159 >> 26 is zero only below 3329.
         if (value * 20159 >> 26 != 0 || value < 0) {
            throw new MlKemKeyException("Not modulus of 3329");
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other != null && Polynomial.class == other.getClass()) {
            Polynomial that = (Polynomial)other;
            // Parameter sets are compared by reference, not with equals.
            if (this.parameterSet != that.parameterSet) {
               return false;
            }

            if (!Arrays.equals(this.coefficients, that.coefficients)) {
               return false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.parameterSet.hashCode() * 31 + Arrays.hashCode(this.coefficients);
   }
}
