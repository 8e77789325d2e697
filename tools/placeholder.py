#!/usr/bin/env python3
"""Writes a placeholder picture: one solid shape in one colour, as a small PNG.

  tools/placeholder.py OUT.png RRGGBB [rect|circle] [SIZE]
"""
import struct, sys, zlib

def png(path, rgb, shape='rect', size=48):
    r, g, b = int(rgb[0:2], 16), int(rgb[2:4], 16), int(rgb[4:6], 16)
    c = (size - 1) / 2.0
    rows = b''
    for y in range(size):
        row = b'\0'
        for x in range(size):
            inside = shape != 'circle' or (x - c) ** 2 + (y - c) ** 2 <= c * c
            row += struct.pack('4B', r, g, b, 255 if inside else 0)
        rows += row
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))
    open(path, 'wb').write(data)

if __name__ == '__main__':
    a = sys.argv[1:]
    if len(a) < 2:
        sys.exit(__doc__)
    png(a[0], a[1], a[2] if len(a) > 2 else 'rect', int(a[3]) if len(a) > 3 else 48)
